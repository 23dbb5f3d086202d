/*
 * Immutable value that carries one message's send status across a Parcel. writeToParcel and
 * CREATOR must stay in step: four ints, in the order status ordinal, message id, current part,
 * last part.
 */
package uk.vallaren.connect.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.messenger.model.MessengerStatus;

/**
 * The progress of one outgoing message, sent as the "MSG" extra of
 * TMMessageStatusUpdatedNotification. Parts count from 0, so lastPart is the part count less one.
 */
public class TigerMessageStatusUpdate implements Parcelable {
    private final MessengerStatus status;
    private final short messageId;
    private final int currentPart;
    private final int lastPart;

    public TigerMessageStatusUpdate(MessengerStatus status, short messageId, int currentPart, int lastPart) {
        this.status = status;
        this.messageId = messageId;
        this.currentPart = currentPart;
        this.lastPart = lastPart;
    }

    public MessengerStatus getStatus() {
        return status;
    }

    public short getMessageId() {
        return messageId;
    }

    public int getCurrentPart() {
        return currentPart;
    }

    public int getLastPart() {
        return lastPart;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The status travels as its ordinal, so reordering MessengerStatus constants changes what
        // already-written parcels read back as. A null status throws here.
        out.writeInt(status.ordinal());
        // The short id is widened to int here and narrowed back on read, so a negative id such as
        // -2 comes back as -2.
        out.writeInt(messageId);
        out.writeInt(currentPart);
        out.writeInt(lastPart);
    }

    public static final Creator<TigerMessageStatusUpdate> CREATOR = new Creator<TigerMessageStatusUpdate>() {
        @Override
        public TigerMessageStatusUpdate createFromParcel(Parcel in) {
            // The reads must follow writeToParcel's order, because a Parcel carries no field
            // names. The first int indexes cloneValues(), and an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            return new TigerMessageStatusUpdate(MessengerStatus.cloneValues()[in.readInt()], (short) in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public TigerMessageStatusUpdate[] newArray(int size) {
            return new TigerMessageStatusUpdate[size];
        }
    };
}
