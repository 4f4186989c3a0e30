package ads.internal;

import ads_mobile_sdk.i52;
import ads_mobile_sdk.j52;
import ads_mobile_sdk.ol2;
import ads_mobile_sdk.tl2;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stub implementation of callback from a PrewarmService. */
public abstract class PrewarmCallback extends BinderStub {
  public PrewarmCallback() {
    super("com.google.android.play.core.prewarm.protocol.IPrewarmServiceCallback");
  }

  /**
   * Handles transaction 1: reads the bundle, requires the parcel to be fully consumed, then
   * detaches the current session if there is one.
   *
   * @param code The action code of the transaction.
   * @param data The parcel holding input data.
   * @param reply The parcel holding return values.
   * @return false if the transaction is not the expected one.
   */
  @Override
  public final boolean dispatchTransaction(
      int code,
      Parcel data,
      Parcel reply) {
    if (code == 1) {
      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      int initFlag = ParcelCompat.INIT_FLAG;
      // A leading int of 0 means no bundle was written, and metrics is then null.
      Bundle metrics = data.readInt() == 0 ? null : creator.createFromParcel(data);
      int dataAvail = data.dataAvail();
      // Leftover bytes mean the sender wrote more than is read here, so the call fails instead of
      // ignoring them.
      if (dataAvail > 0) {
        throw new BadParcelableException(StringUtil.concat("Parcel data not fully consumed, unread size: ", dataAvail));
      }
      // Requires this instance to be an i52; any other subclass throws ClassCastException here.
      j52 owner = ((i52) this).a;
      // With no session attached, the transaction still returns true but does nothing.
      if (owner.a != null) {
        j52.c.a("detach");
        tl2 session = owner.a;
        session.b(new ol2(session));
      }
      return true;
    }

    return false;
  }
}
