/*
 * Dialog that offers a single choice among interval lengths read from an integer array resource.
 * The constructor turns each value into an entry with display text from TimeFormatUtil and enables
 * it only when it does not exceed intervalMax. setIntervalValue and setIntervalMax may run before
 * the dialog is shown; onCreate then hands the entries to a SingleCheckAdapter and applies the
 * stored selection. Taps on disabled entries are ignored. OK reports the entry at the selected
 * index to the listener and dismisses, and Cancel only dismisses.
 */
package video.cruise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

import video.cruise.adapter.SingleCheckAdapter;
import video.cruise.bean.IntervalBean;
import video.cruise.listener.OnSingleSelectListener;
import video.cruise.utils.TimeFormatUtil;

public class IntervalDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private ListView listView;
    private List<IntervalBean> intervalValue;
    private SingleCheckAdapter adapter;
    /**
     * Index into intervalValue; stays 0, the first entry, unless a value match or an enabled tap
     * changes it.
     */
    private int selectPosition;
    private Button btnCancel;
    private Button btnOk;
    private OnSingleSelectListener listener;
    private int intervalMax = 30; // 配置最大值
    public IntervalDialog(@NonNull Context context,int themeResId,OnSingleSelectListener listener) {
        super(context, themeResId);
        mContext = context;
        int[] arr = context.getResources().getIntArray(R.array.interval_value);
        // Field initializers have run by now, so the entries are enabled against the default
        // maximum of 30 until setIntervalMax re-evaluates them.
        initData(arr);
        this.listener = listener;
    }

    public IntervalDialog(@NonNull Context context,OnSingleSelectListener listener) {
        super(context);
        mContext = context;
        int[] arr = context.getResources().getIntArray(R.array.interval_value);
        initData(arr);
        this.listener = listener;
    }

    /**
     * Scans for the first entry whose time equals value. Example: times 5, 10, 30 and value 10
     * give selectPosition 1. Only the entries before the match have their enable flag refreshed.
     * With no match, selectPosition keeps its old value and position ends at the list size.
     */
    public void setIntervalValue(int value) {
        int position = 0;
        for (IntervalBean item : intervalValue) {
            if (item.getTime() == value) {
                selectPosition = position;
                break;
            }
            item.setEnable(item.getTime() <= intervalMax);
            position++;
        }
        // Before onCreate there is no adapter; onCreate applies selectPosition itself.
        if (adapter != null) {
            adapter.setSelectPositions(position);
        }

    }

    /**
     * Recomputes every entry's enable flag; it does not redraw an adapter already showing or move
     * the current selection.
     */
    public void setIntervalMax(int max) {
        this.intervalMax = max;
        if (intervalValue != null) {
            for (IntervalBean bean : intervalValue) {
                bean.setEnable(bean.getTime() <= intervalMax);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interval);
        listView = (ListView) findViewById(R.id.repeat_plan_select_lv);
        adapter = new SingleCheckAdapter(mContext, intervalValue);
        listView.setAdapter(adapter);
        adapter.setSelectPositions(selectPosition);
        listView.setOnItemClickListener(this);
        btnCancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        btnOk = (Button) findViewById(R.id.velravik_info_dialog_ok_btn);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080-pixel-wide display the dialog is 864 pixels wide.
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);     //设置生效
    }

    private void initData(int[] arr) {
        intervalValue = new ArrayList<>();
        IntervalBean bean;
        int time;
        for (int i = 0; i < arr.length; i++) {
            bean = new IntervalBean();
            time = arr[i];
            bean.setStrTime(TimeFormatUtil.minuteToHour(mContext, time));
            bean.setTime(time);
            bean.setEnable(time <= intervalMax);
            intervalValue.add(bean);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disabled entries leave both the stored index and the checked row unchanged.
        if (intervalValue.get(position).isEnable()) {
            selectPosition = position;
            adapter.setSelectPositions(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.velravik_info_dialog_cancel_btn:
                this.dismiss();
                break;
            case R.id.velravik_info_dialog_ok_btn:
                if (listener != null) {
                    // Reports whichever entry selectPosition points at, including the default
                    // first entry if nothing was chosen.
                    IntervalBean bean = intervalValue.get(selectPosition);
                    listener.onSelect(bean);
                }
                this.dismiss();
                break;
        }
    }
}
