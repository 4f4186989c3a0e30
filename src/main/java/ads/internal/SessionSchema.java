package ads.internal;

import ads_mobile_sdk.dt0;
import ads_mobile_sdk.js0;
import ads_mobile_sdk.zm0;

public final class SessionSchema extends zm0 {
  public SessionSchema() {
    super(dt0.L());
  }

  /** Applies a session update to the message being built. */
  public final void applyUpdate(js0 sessionUpdate) {
    b();
    dt0 sessionMessage = (dt0) this.b;
    // Only the value from sessionUpdate.a() is passed on, not the update itself.
    dt0.q(sessionMessage, sessionUpdate.a());
  }
}
