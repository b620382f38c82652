package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.stub.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void postReachesBackendAndParsedAnswerReachesCallback() throws Exception {
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/set_private/";
        Recorder recorder = run(builder.addParam("reason", "test").build());
        assertNull(recorder.error);
        ApiResponse response = (ApiResponse) recorder.result;
        assertEquals("Saved", response.title);
        assertEquals("Your account is private.", response.body);
        // onSuccessInBackground comes before onSuccess, and both come between onStart and
        // onFinish.
        assertEquals("start,background,success,finish", recorder.stages.toString());
    }

    @Test
    public void unknownPathReachesFailureWithTheBackendsStatus() throws Exception {
        Recorder recorder = run(new ApiRequestBuilder(null).path("users/%s/info/", "42").build());
        assertNull(recorder.result);
        assertTrue(recorder.error.exception instanceof ApiException);
        assertEquals(404, ((ApiException) recorder.error.exception).statusCode);
        // A failure still carries the backend's parsed body, here its message.
        assertEquals("not found", ((ApiResponse) recorder.error.response).getMessage());
        // A failed request skips both success stages.
        assertEquals("start,fail,finish", recorder.stages.toString());
    }

    /**
     * The callback is set before execute so that no stage is missed. The loop polls for up to 30
     * s.
     */
    private static Recorder run(ApiRequest request) throws InterruptedException {
        Recorder recorder = new Recorder();
        request.callback = recorder;
        request.execute();
        long deadline = System.currentTimeMillis() + 30000;
        while (!recorder.finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(recorder.finished);
        return recorder;
    }

    private static final class Recorder extends RequestCallback<Object> {
        final StringBuilder stages = new StringBuilder();
        /**
         * volatile, so the polling loop sees the write whichever thread runs onFinish.
         */
        volatile boolean finished;
        Object result;
        ApiError error;

        private void stage(String name) {
            // Locked because stages may be appended from a background thread, as
            // onSuccessInBackground's name suggests, as well as from the main one.
            synchronized (this.stages) {
                // A comma is added only when something is already there: "start", then
                // "start,background".
                this.stages.append(this.stages.length() == 0 ? "" : ",").append(name);
            }
        }

        @Override
        public void onStart() {
            stage("start");
        }

        @Override
        public void onSuccessInBackground(Object result) {
            stage("background");
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            stage("success");
        }

        @Override
        public void onFail(ApiError error) {
            this.error = error;
            stage("fail");
        }

        @Override
        public void onFinish() {
            stage("finish");
            // Set after "finish" is appended, so the loop never stops with that stage missing from
            // stages.
            this.finished = true;
        }
    }
}
