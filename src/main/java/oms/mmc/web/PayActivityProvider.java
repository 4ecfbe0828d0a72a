package oms.mmc.web;

/**
 * A browser screen that names the pay screen its page's pay calls open.
 */
public interface PayActivityProvider {
    Class<?> getPayActClass();
}
