/*
 * A non-success code is passed to onError, so a refused sign-in leaves the screen open and shows
 * the server's message as a toast.
 */
package com.viterbibi.module_user.activity.login;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.modulenet.net.DefaultObserver;
import com.smchat.nzhyyy.R;
import com.viterbibi.module_user.entity.ResultEntity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.UserModel;
import com.viterbibi.module_user.utils.UserInfoUtils;

/**
 * Stand-in for the sign-in service: one button that signs a new user in at the user server
 * (POST /user/login), keeps the answered user in UserInfoUtils and closes the screen.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        UserModel.createUserApi().login().with(this).subscribe(new DefaultObserver<ResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(ResultEntity<UserInfoEntity> result) {
                if (result.getCode() == ResultEntity.CODE_SUCCESS) {
                    UserInfoUtils.getInstance().setUserInfoEntity(result.getData());
                    finish();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
