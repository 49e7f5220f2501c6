/*
 * Wraps a CustomerScrollView, inflated from the time_line_view layout, into a timeline widget and
 * passes most calls straight on to it. The scroll view reports the selected time back through
 * onScrollToTime, which shows it in a TextView the caller supplies. The same scroll view also
 * receives play and stop notifications through videoPlayOk and videoStopOk. setTimeTextView must
 * come first, because setDate, getTime, hideTimeTv and showTimeTv use that TextView without a null
 * check.
 */
package bridetia.wedgit.timeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridetia.wedgit.timeline.callback.OnControllListener;
import bridetia.wedgit.timeline.callback.OnScrollToTimeListener;
import bridetia.wedgit.timeline.callback.OnVideoStateOkListener;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;

import video.bean.CloudRecordInfo;

public class TimeLineView extends RelativeLayout implements OnScrollToTimeListener {

	private TextView mTimeTv;
	private Context mContext;
	private CustomerScrollView mScrollView;
	private String mDate;
	private OnVideoStateOkListener onVideoStateOkListener;

	public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public TimeLineView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public CustomerScrollView getScrollView(){
		return mScrollView;
	}

	private void initView() {
		this.setBackgroundColor(getResources().getColor(R.color.transparent));
		LayoutInflater inflater = (LayoutInflater) mContext.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot false returns the layout's own root, so the scroll view can
		// be found in it before it is added to this layout.
		View view = inflater.inflate(R.layout.time_line_view, this, false);
		mScrollView = (CustomerScrollView) view.findViewById(R.id.scrollview);
		this.addView(view);
		mScrollView.setOnscrollToTimeListener(this);
		// The scroll view doubles as the video-state listener, so the two video methods below
		// reach it whenever it implements that interface.
		setOnVideoStateOkListener(mScrollView);
		
	}
	
	private void setOnVideoStateOkListener(OnVideoStateOkListener onVideoStateOkListener){
		this.onVideoStateOkListener = onVideoStateOkListener;
	}
	
	public void videoPlayOk(){
		if(onVideoStateOkListener!=null)
			onVideoStateOkListener.onPlayOk();
	}
	
	public void videoStopOk(){
		if(onVideoStateOkListener!=null)
			onVideoStateOkListener.onStopOk();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * The cast requires the view's context to be an Activity. Posting to the UI thread lets the
	 * scroll view report a time from any thread.
	 */
	@Override
	public void onScrollToTime(final String selectTime) {
		((Activity)mContext).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(mTimeTv!=null)
				mTimeTv.setText(selectTime);
				
			}
		});
	}
	
	public void setTimeTextView(TextView tv){
		mTimeTv = tv;
	}
	
	/**
	 * The month and day are zero-padded to two digits, so month 3 and day 7 give the suffix
	 * "-03-07". Setting a date always resets the timeline.
	 */
	public void setDate(int year,int month,int day){
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("-");
		if(month<10)
			sb.append(0);
		sb.append(month).append("-");
		if(day<10)
			sb.append(0);
		sb.append(day);
		mDate = sb.toString();
		initTimeLine();
	}
	
	public CharSequence getTime(){
		return mTimeTv.getText();
	}
	
	/**
	 * The clock text goes back to midnight. scrollTo keeps the current vertical offset and sets
	 * only the horizontal one to zero.
	 */
	private void initTimeLine(){
		mTimeTv.setText("00:00:00");
		mScrollView.initScroll();
		mScrollView.scrollTo(0, mScrollView.getScrollY());
	}
	
    /**
     * The list is set before init runs, so init sees the new records.
     */
    public void setRecordInfoList(ArrayList<CloudRecordInfo> list) {
        mScrollView.setRecordInfoList(list);
        mScrollView.init();
    }
    
    public void setOnControllListener(OnControllListener listener) {
        mScrollView.setOnControllListener(listener);
    }
    
    public void startScroll() {
        mScrollView.startScroll();
    }
    
    public void scrollToTime(long time) {
        mScrollView.scrollToTime(time);
    }
    
    public void stopScroll(int resultCode) {
        mScrollView.stopScroll(resultCode);
    }
    
    public void setCanScroll(boolean canScroll) {
        mScrollView.setCanScroll(canScroll);
    }
    
    public void setPlayRate(double rate) {
        mScrollView.setPlayRate(rate);
    }
    
    public void hideTimeTv() {
        mTimeTv.setVisibility(View.INVISIBLE);
    }
    
    public void showTimeTv() {
        mTimeTv.setVisibility(View.VISIBLE);
    }
    
    public void horizontal() {
        mScrollView.horizontal();
    }
    
    public void vertical() {
        mScrollView.vertical();
    }
    
    /**
     * Releases the scroll view's resources under its own name for that step.
     */
    public void destory() {
        mScrollView.destory();
    }
}
