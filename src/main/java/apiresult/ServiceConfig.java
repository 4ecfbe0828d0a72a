package apiresult;

/** The treasure shop server's answer: success when its status is 200, and its content (JSON text). */
public class ServiceConfig {
    private final int status;
    private final String content;

    public ServiceConfig(int status, String content) {
        this.status = status;
        this.content = content;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    public String getContent() {
        return content;
    }
}
