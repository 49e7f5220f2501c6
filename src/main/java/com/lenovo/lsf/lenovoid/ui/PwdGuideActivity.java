/*
 * Shows a password guide whose next button opens IdAuthActivty as request 1, passing on the
 * "current_account" and "subUname" extras this screen was started with. The title back button just
 * finishes. Any RESULT_OK that comes back also finishes this screen, so a completed step below
 * removes the guide as well.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

/**
 * 密码引导页
 */
public class PwdGuideActivity extends BaseActivity implements View.OnClickListener {
    private Button nextButton;
    private ImageButton titleBackButton;
    private String currentAccount;
    private String subUname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtil.getResId(this, "layout", "activity_pwd_guide"));
        currentAccount = getIntent().getStringExtra("current_account");
        subUname = getIntent().getStringExtra("subUname");
        titleBackButton = (ImageButton) findViewById(getIdRes("base_title_imb"));
        nextButton = (Button) findViewById(getIdRes("next_btn"));
        titleBackButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == getIdRes("next_btn")){
            Intent intent = new Intent(this,IdAuthActivty.class);
            // SINGLE_TOP reuses the target when it is already on top of the task instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("current_account", currentAccount);
            intent.putExtra("subUname", subUname);
            startActivityForResult(intent,1);
        } else if(id == getIdRes("base_title_imb")) {
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any request closes the guide.
        if(resultCode == Activity.RESULT_OK){
            finish();
        }
    }
}
