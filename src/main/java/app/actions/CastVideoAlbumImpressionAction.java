package app.actions;

import app.core.AnalyticsLogger;
import functions.Callback;
import lang.Unit;

/**
 * Logs the video album impression and always returns Unit, as Callback requires.
 */
public final class CastVideoAlbumImpressionAction implements Callback {
   @Override
   public final Object invoke() {
      AnalyticsLogger.logEvent("cast_video_album_user_impression", null);
      return Unit.INSTANCE;
   }
}
