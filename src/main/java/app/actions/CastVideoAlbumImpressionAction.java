/*
 * Kotlin no-argument callback that logs the video album impression event without parameters and
 * returns Unit.
 */
package app.actions;

import app.core.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CastVideoAlbumImpressionAction implements Function0<Object> {
   @Override
   public final Object invoke() {
      AnalyticsLogger.logEvent("cast_video_album_user_impression", null);
      return Unit.INSTANCE;
   }
}
