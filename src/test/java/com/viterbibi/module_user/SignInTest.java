/*
 * Signs a user in through TestSupport, asks UserModel.getUserInfo for that user by token and
 * compares the answer, and checks that an unknown token is answered with code 401. Outcome records
 * which NetCallback method ran, and userInfo() polls until one has.
 */
package com.viterbibi.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarefen.modulenet.callback.NetCallback;
import com.fenvidor.excel.TestSupport;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.UserModel;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** What a NetCallback was told, as "success" / "error <code>" / "failed". */
    static class Outcome implements NetCallback<UserInfoEntity> {
        /**
         * Null until a callback runs; userInfo() waits for it to become non-null.
         */
        String result;
        UserInfoEntity user;

        public void onHandlerStart() {
        }

        public void onSuccess(UserInfoEntity u) {
            user = u;
            result = "success";
        }

        public void onFailed(String message) {
            result = "failed";
        }

        public void onError(int code, String message) {
            result = "error " + code;
        }
    }

    static Outcome userInfo(String token) {
        Outcome outcome = new Outcome();
        UserModel.getUserInfo(null, token, outcome);
        TestSupport.waitFor(() -> outcome.result != null);
        return outcome;
    }

    @Test
    public void signInThenUserInfoByToken() {
        UserInfoEntity user = TestSupport.signIn();
        assertNotNull(user.getToken());
        assertTrue(user.getUserInfo().getId() > 0);
        // A newly signed-in user is not VIP.
        assertFalse(UserInfoUtils.getInstance().isVip());

        Outcome outcome = userInfo(user.getToken());
        assertEquals("success", outcome.result);
        // The token and id answered must match the signed-in user.
        assertEquals(user.getToken(), outcome.user.getToken());
        assertEquals(user.getUserInfo().getId(), outcome.user.getUserInfo().getId());
    }

    @Test
    public void wrongTokenIsAnError() {
        // This test does not sign in, so it calls server() itself before the request.
        TestSupport.server();
        assertEquals("error 401", userInfo("no-such-token").result);
    }
}
