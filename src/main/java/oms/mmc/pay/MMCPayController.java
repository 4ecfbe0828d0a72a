package oms.mmc.pay;

import android.os.Parcel;
import android.os.Parcelable;

/** The pay controller's types that the amulet pay screens hand on. */
public final class MMCPayController {
    private MMCPayController() {
    }

    /** What an order buys, as the pay service records it: a version and its content (JSON). */
    public static class ServiceContent implements Parcelable {
        public final int version;
        public final String content;

        public ServiceContent(int version, String content) {
            this.version = version;
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(version);
            dest.writeString(content);
        }

        public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
            @Override
            public ServiceContent createFromParcel(Parcel in) {
                return new ServiceContent(in.readInt(), in.readString());
            }

            @Override
            public ServiceContent[] newArray(int size) {
                return new ServiceContent[size];
            }
        };
    }
}
