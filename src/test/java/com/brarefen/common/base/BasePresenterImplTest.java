/*
 * Robolectric test of BasePresenterImpl.doSubscribe, after TestSupport.server() is called. One
 * existing URL and one missing URL go through the presenter's apiService into a shared
 * BaseObserver, and the second request adds an OkHttp interceptor. The test checks that the parsed
 * answer reaches onSuccess and that the 404 reaches onFailure as an ApiException. It also checks
 * that the exception's message is the latest toast, that the interceptor ran, and that hideLoading
 * ran once per request.
 */
package com.brarefen.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarefen.common.exception.ApiException;
import com.brarefen.common.rx.BaseObserver;
import com.fenvidor.excel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterImplTest {

    @Test
    public void answersReachObserverFailuresAreToldAndLoadingIsHidden() {
        TestSupport.server();
        // An array so the anonymous view can count calls. The test waits for 2, one for each
        // request.
        int[] hidden = {0};
        BasePresenterImpl<BaseView> presenter = new BasePresenterImpl<>(new BaseView() {
            public void showLoadingDialog() {
            }

            public void hideLoading() {
                hidden[0]++;
            }
        });
        List<Object> answers = new ArrayList<>();
        List<ApiException> failures = new ArrayList<>();
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            public void onSuccess(Object o) {
                answers.add(o);
            }

            public void onFailure(ApiException e) {
                failures.add(e);
                // Calling super keeps the base handling, whose toast is checked below.
                super.onFailure(e);
            }
        };
        boolean[] intercepted = {false};
        presenter.doSubscribe(presenter.apiService.getByUrl("https://cdn.example/moban/excel_template_with_img.json"), observer);
        presenter.doSubscribe(presenter.apiService.get("https://cdn.example/moban/no_such_catalogue.json", chain -> {
            intercepted[0] = true;
            return chain.proceed(chain.request());
        }), observer);
        // Both requests finish asynchronously and in either order. Two hideLoading calls mean both
        // are done.
        TestSupport.waitFor(() -> hidden[0] == 2);

        // The JSON arrives as generic lists and maps, hence the casts. answers holds only the
        // single success, so index 0 is the template list.
        assertEquals("月度收支表", ((Map<?, ?>) ((List<?>) answers.get(0)).get(0)).get("name"));
        assertEquals(404, failures.get(0).getCode());
        assertEquals(failures.get(0).getMessage(), ShadowToast.getTextOfLatestToast());
        assertTrue(intercepted[0]);
    }
}
