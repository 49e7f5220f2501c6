/*
 * Dialog for picking a set of week days from a string array resource. `selected` holds 1-based day
 * numbers and is the same list the MultiCheckAdapter reads, so each toggle shows once the adapter
 * redraws. setSelected copies the caller's list in, and tapping a row adds or removes that row's
 * number. OK converts the numbers with WeekUtil, sorts them ascending, passes them to the listener
 * and dismisses; Cancel only dismisses.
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
import java.util.Arrays;
import java.util.List;

import video.cruise.adapter.MultiCheckAdapter;
import video.cruise.listener.OnMultiSelectListener;
import video.cruise.utils.WeekUtil;

public class RepeatDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private ListView listView;
    private List<String> weekDay;
    /**
     * Cleared and refilled but never replaced, so the adapter's reference to it stays valid.
     */
    private List<Integer> selected = new ArrayList<>();
    private MultiCheckAdapter adapter;
    private Button btnCancel;
    private Button btnOk;
    private OnMultiSelectListener listener;

    public RepeatDialog(@NonNull Context context,int themeResId,OnMultiSelectListener listener) {
        super(context, themeResId);
        mContext = context;
        weekDay = Arrays.asList(context.getResources().getStringArray(R.array.week_day));
        this.listener = listener;
    }

    public RepeatDialog(@NonNull Context context,OnMultiSelectListener listener) {
        super(context);
        mContext = context;
        weekDay = Arrays.asList(context.getResources().getStringArray(R.array.week_day));
        this.listener = listener;
    }

    /**
     * Copies the values, so later edits to the caller's list don't reach the dialog; after
     * onCreate, rows update only at the next redraw.
     */
    public void setSelected(List<Integer> selected) {
        this.selected.clear();
        this.selected.addAll(selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat);
        listView = (ListView) findViewById(R.id.repeat_plan_select_lv);
        adapter = new MultiCheckAdapter(mContext, weekDay, selected);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        btnCancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        btnOk = (Button) findViewById(R.id.velravik_info_dialog_ok_btn);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // day numbers are stored 1-based
        int index = getPosition(position + 1);
        if (index != -1) {
            // index is an int, so this removes by position, not by value. Example: selected [1, 3]
            // and a tap on row 2 give getPosition(3) = 1, which removes the 3 and leaves [1].
            selected.remove(index);
        } else {
            selected.add(position + 1);
        }
        adapter.setSelectPositions(selected);
    }

    private int getPosition(int position) {
        // An empty list would also fall through to -1; this just returns early.
        if (selected.size() == 0) {
            return -1;
        }
        int i = 0;
        for (Integer item : selected) {
            // Unboxing makes this compare numeric values, not Integer identity.
            if (item == position) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.velravik_info_dialog_cancel_btn:
                this.dismiss();
                break;
            case R.id.velravik_info_dialog_ok_btn:
                if (listener != null) {
                    int[] intArr = WeekUtil.listToArrays(selected);
                    // Taps in the order 5, 1, 3 are reported as 1, 3, 5.
                    Arrays.sort(intArr);
                    listener.onSelected(intArr);
                }
                this.dismiss();
                break;
        }
    }
}
