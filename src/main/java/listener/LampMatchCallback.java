package listener;

import com.talvavan.mingdeng.model.GroupLampModel;
import com.talvavan.mingdeng.model.LampModel;

/** Receives the pack or lamp that a tag names, unless the caller has cancelled the match. */
public interface LampMatchCallback {
    boolean isCancelled();

    void onPackMatched(GroupLampModel pack);

    void onLampMatched(LampModel lamp);
}
