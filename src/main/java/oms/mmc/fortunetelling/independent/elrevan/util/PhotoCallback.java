package oms.mmc.fortunetelling.independent.elrevan.util;

/** Gets the address of the photo the user picked (AvatarHelper). */
public interface PhotoCallback {
    void onPhotoPath(String currentPath);
}
