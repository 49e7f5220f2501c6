/*
 * A circular direction pad. A touch-down inside the ring between a 20dp inner radius and half the
 * larger side picks up, down, left or right from the view's two diagonals, shows the matching
 * highlight image and notifies the listener. Lifting or cancelling the touch clears the highlight
 * and sends STOP. onLayout sets the center and radii that the touch handling depends on, so
 * touches before the first layout see zeros.
 */
package video.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velravik.localfile.util.ContextUtils;
import com.lenovo.danale.camera.R;

/**
 * 左右上下 控制view
 *
 */
public class DControlView extends RelativeLayout {

private  ImageView mSwitcher,mDirection;
    private float startX,startY;
    private float centerX,centerY;
    private float outerRadius;
    private float insideRadius;
    private  Direction mDrection;
    private  boolean isClose;

    public DControlView(Context context) {
        this(context,null);
    }

    public DControlView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init (Context context){
        this.setBackgroundResource(R.drawable.d_control);
        mSwitcher = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSwitcher.setLayoutParams(layoutParams);
        mSwitcher.setImageResource(R.drawable.d_center);
        mSwitcher.setScaleType(ImageView.ScaleType.FIT_XY);


        mDirection = new ImageView(context);
        mDirection.setLayoutParams(layoutParams);
        mDirection.setScaleType(ImageView.ScaleType.FIT_XY);
        // The direction image is added first so that the center image draws above it.
        addView(mDirection);
        addView(mSwitcher);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centerX = getWidth()/2;
        centerY =  getHeight()/2;
        // Half the larger side is used, so in a non-square view the ring reaches past the shorter
        // edges.
        outerRadius =  Math.max(getWidth(),getHeight())/2 ;
        insideRadius =  ContextUtils.dp2px(getContext(), 20.0F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                startX =  event.getX();
                startY = event.getY();
                handleDownEvent(startX,startY);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                // STOP is sent on every release, even when the touch-down fell outside the ring
                // and sent nothing.
                doClick(0,Direction.STOP);
                break;
            }
        }
        // Returning true consumes ACTION_DOWN, which is what makes the matching ACTION_UP arrive
        // here.
        return true;
    }

    private void handleDownEvent(float x , float y){
        //点击位置到中心点距离
        double pow = Math.pow(Math.pow(x - centerX, 2) +  Math.pow(y - centerY, 2), 0.5);
        //点击位置区分上下左右
        if(pow <= outerRadius && pow >= insideRadius){//点击距离<=最大并且距离>= 最小
            // y < x splits the area along the main diagonal and y < width - x along the other; in
            // a 200x200 view, a touch at (100,30) gives UP and a touch at (170,100) gives RIGHT.
            if (startY < startX) {//点击位置在主对角线右上方
                if (startY < getWidth() - startX) {
                    //上
                    mDrection = Direction.UP;
                    doClick(R.drawable.d_up,Direction.UP);

                } else {
                    //右
                    mDrection = Direction.RIGHT;
                    doClick(R.drawable.d_right,Direction.RIGHT );
                }
            } else {//点击位置在主对角线左下方
                if (startY < getWidth() - startX) {
                    //左
                    mDrection = Direction.LEFT;
                    doClick(R.drawable.d_left,Direction.LEFT);

                } else {
                    //下
                    mDrection = Direction.DOWN;
                    doClick(R.drawable.d_down,Direction.DOWN);
                }
            }
        }else if(pow < insideRadius){

        }
    }

    private void doClick(int res,Direction direction){
        // A resource of 0 means no highlight, which the release path uses to clear the image.
        if (res ==0) {
            mDirection.setImageDrawable(null);
        }else {
            mDirection.setImageResource(res);
        }
        if (onDirectionListener != null) {
            onDirectionListener.onDirectClick(direction);
        }
    };

    public  enum Direction{
        LEFT , UP , RIGHT , DOWN, CENTER ,STOP
    }

    public interface OnDirectionListener{
        void onDirectClick(Direction direction);
    }
    private OnDirectionListener onDirectionListener;

    public void setOnDirectionListener(OnDirectionListener onDirectionListener) {
        this.onDirectionListener = onDirectionListener;
    }
}
