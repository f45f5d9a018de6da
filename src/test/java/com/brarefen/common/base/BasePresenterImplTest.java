package com.brarefen.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarefen.common.exception.ApiException;
import com.brarefen.common.rx.BaseObserver;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterImplTest {

    @Test
    public void answersReachObserverFailuresAreToldAndLoadingIsHidden() throws Exception {
        List<String> headers = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.add(exchange.getRequestHeaders().getFirst("app_id"));
            boolean found = exchange.getRequestURI().getPath().equals("/moban/excel.json");
            byte[] body = (found ? "[{\"name\":\"周报\"}]" : "missing").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String before = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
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
                    super.onFailure(e);
                }
            };
            presenter.doSubscribe(presenter.apiService.getByUrl("https://cdn.example/moban/excel.json"), observer);
            presenter.doSubscribe(presenter.apiService.get("http://video-api.example/api/v1/getVideos",
                    chain -> chain.proceed(chain.request().newBuilder().addHeader("app_id", "7").build())), observer);
            for (long end = System.currentTimeMillis() + 10_000; hidden[0] < 2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(2, hidden[0]);
            assertEquals("周报", ((Map<?, ?>) ((List<?>) answers.get(0)).get(0)).get("name"));
            assertEquals(404, failures.get(0).getCode());
            assertEquals(failures.get(0).getMessage(), ShadowToast.getTextOfLatestToast());
            assertTrue(headers.contains("7"));
        } finally {
            if (before == null) {
                System.clearProperty("app.server");
            } else {
                System.setProperty("app.server", before);
            }
            server.stop(0);
        }
    }
}
