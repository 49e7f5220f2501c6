/*
 * Screen that lists signed-in phones. The list is built once in onCreate from the platform Build
 * fields and is never reloaded. The nested adapter marks the first row as the current phone, so
 * the single entry always carries that mark. The toolbar and the layout choice come from
 * BaseActivity, which calls getLayoutId.
 */
package com.lenovo.danale.camera.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lenovo.danale.camera.R;

import java.util.Collections;
import java.util.List;

/**
 * Phones signed in to this account. The app knows only its own sign-in, so the list holds this
 * phone, marked as such.
 */
public class LoginDeviceManageActivity extends BaseActivity {

    @BindView(R.id.rv_login_device)
    RecyclerView rvLoginDevice;

    /**
     * A plain intent with no extras; the screen needs no arguments.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginDeviceManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rvLoginDevice is found by id among this activity's views, and it stays null until this
        // bind has run.
        ButterKnife.bind(this);
        // mToolbar is provided by BaseActivity; it is made visible, titled in black and given a
        // divider.
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.mine_login_devices), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);

        rvLoginDevice.setLayoutManager(new LinearLayoutManager(this));
        // The name is the manufacturer and model joined by a space. singletonList gives an
        // immutable one-item list, so the adapter's count is always 1.
        rvLoginDevice.setAdapter(new LoginDeviceAdapter(Collections.singletonList(Build.MANUFACTURER + " " + Build.MODEL)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_device_manage;
    }

    /** One row per phone name; the first row is this phone. */
    private static class LoginDeviceAdapter extends RecyclerView.Adapter<LoginDeviceAdapter.Holder> {
        /**
         * Read only; the adapter never adds or removes names.
         */
        private final List<String> mNames;

        LoginDeviceAdapter(List<String> names) {
            mNames = names;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_device, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(mNames.get(position));
            // The current-phone marker is hidden explicitly on other rows, because recycled
            // holders would otherwise keep it visible.
            holder.current.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mNames.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView current;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_login_device_name);
                current = (TextView) itemView.findViewById(R.id.tv_login_device_current);
            }
        }
    }
}
