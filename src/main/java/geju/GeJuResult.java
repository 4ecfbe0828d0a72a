package geju;

/** The 格局 section of a palace's analysis: its favourable and unfavourable patterns, the level's tip and the texts. */
public class GeJuResult {
    private CharSequence content;
    private String jiJu;
    private String xiongJu;
    private String tips;

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getJiJu() {
        return jiJu;
    }

    public void setJiJu(String jiJu) {
        this.jiJu = jiJu;
    }

    public String getXiongJu() {
        return xiongJu;
    }

    public void setXiongJu(String xiongJu) {
        this.xiongJu = xiongJu;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
