/*
 * Shows a popup list of integer channel numbers, marks the selected one with an icon, and passes a
 * tapped channel to an OnChannelSelectedListener. The constructor sets up dismissal on outside
 * touch. Then initViews binds the list to the inner adapter and initEvents wires the row and
 * back-button clicks, so both depend on the content view holding those ids. mDatas and
 * mSelectChannel are shared by the click handler and the adapter: a tap updates mSelectChannel and
 * refreshes the list so the icon moves.
 */
package com.lenovo.danale.camera.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.List;

public class PopupWindowForListView extends PopupWindow {


	private Context mContext;
	private ListView mListDir;
	protected List<Integer> mDatas;
	private ImageView mBackIv;
	private PopupWinAdapter mPopupWinAdapter;

	protected View mContentView;

	protected Context context;

	private Integer mSelectChannel;


	public PopupWindowForListView(Context ct, View contentView, int width,
			int height, boolean focusable,
			List<Integer> mDatas,Integer selectChannel) {
		// The popup takes half the requested height, truncated: 801 becomes 400.
		super(contentView, width, (int)((float) height/2), focusable);
		this.mContext = ct;
		this.mContentView = contentView;
		this.mSelectChannel = selectChannel;
		this.context = contentView.getContext();
		// A null list is not stored, leaving mDatas null, and the adapter reads mDatas without a
		// null check.
		if (mDatas != null)
			this.mDatas = mDatas;

		// PopupWindow needs a background for outside touches to dismiss it on older Android
		// releases; the interceptor below also dismisses on ACTION_OUTSIDE and consumes that
		// event.
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		initViews();
		initEvents();
	}

	public void initViews()
	{
		mBackIv = (ImageView) mContentView.findViewById(R.id.id_list_channel_num_back_iv);
		mListDir = (ListView) mContentView.findViewById(R.id.id_list_channel_num);
		mPopupWinAdapter = new PopupWinAdapter();
		mListDir.setAdapter(mPopupWinAdapter);
	}

	public void initEvents()
	{
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position indexes mDatas, the same list the adapter shows, so the stored
				// channel is the value displayed in the tapped row.
				mSelectChannel = mDatas.get(position);
				mPopupWinAdapter.notifyDataSetChanged();
				if (listener != null){
					listener.onSelected(mSelectChannel);
				}
			}
		});
		mBackIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private OnChannelSelectedListener listener;


	public void setOnChannelSelectedListener(OnChannelSelectedListener listener){
		this.listener = listener;
	}

	public interface OnChannelSelectedListener{
		void onSelected(Integer selectedChannel);
	}


	protected class PopupWinAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mDatas.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHoler hodler;
			// Rows are recycled: a row is inflated and its views cached in a ViewHoler tag only
			// when convertView is null.
			if(convertView == null)
			{
				convertView = View.inflate(mContext, R.layout.item_channel_selected, null);
				hodler = new ViewHoler();
				hodler.channelTv = (TextView) convertView.findViewById(R.id.item_channel_num_tv);
				hodler.channelIv = (ImageView) convertView.findViewById(R.id.item_channel_num_iv);
				convertView.setTag(hodler);
			}else{
				hodler = (ViewHoler) convertView.getTag();
			}
			Integer channel = mDatas.get(position);
			// Appending "" turns the Integer into its decimal text, so 3 shows as "3".
			hodler.channelTv.setText(channel + "");
			// Only the row whose channel matches mSelectChannel shows the icon; INVISIBLE rather
			// than GONE keeps every row's layout the same.
			hodler.channelIv.setVisibility(channel == mSelectChannel ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}

		class ViewHoler{
			TextView channelTv;
			ImageView channelIv;
		}
	}


}
