/*
 * Contract for a handler. create builds a WorkflowNode from a session, an r0_2 and request data,
 * and handle processes a request with a context and a cv2 listener.
 */
package ads.internal;

import ads_mobile_sdk.cv2;
import ads_mobile_sdk.ml2;
import ads_mobile_sdk.r0_2;

public interface Handler2 {
    WorkflowNode create(ml2 session, r0_2 init, Object requestData);

    /** Does nothing unless overridden. */
    default void onConfig(ConfigSource source) {}

    void handle(ml2 session, r0_2 request, ContextInitializer context, cv2 listener);
}
