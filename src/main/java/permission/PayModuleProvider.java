package permission;

/**
 * The treasure shop's permission helper, handed the system's answers by its screens. The shop's home asks for no
 * permission, so no answer has anything waiting on it.
 */
public class PayModuleProvider {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
