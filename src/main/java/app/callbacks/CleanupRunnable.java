package app.callbacks;

import com.inmobi.media.L3_2;

/**
 * Runnable that resets the text command state or runs an InMobi task, chosen by type.
 */
public final class CleanupRunnable implements Runnable {

    /**
     * The cleanup type.
     */
    public final int type;


    public CleanupRunnable(int type) {
        this.type = type;
    }


    @Override
    public final void run() {
        // Type 0 empties the command queue and resets the backspace count and both sending flags.
        // Every other type calls L3_2.L().
        switch (type) {
            case 0 -> {
                FireTvController.commandQueue.clear();
                FireTvController.pendingBackspaces = 0;
                FireTvController.sending = false;
                FireTvController.sendingText = false;
            }
            default -> L3_2.L();
        }
    }
}
