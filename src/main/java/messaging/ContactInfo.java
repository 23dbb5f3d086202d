package messaging;

public class ContactInfo {
    private String address;
    private int kind;
    private Boolean verified;

    public ContactInfo(CharSequence sequence, int i, Boolean flag) {
        address = sequence.toString();
        kind = i;
        verified = flag;
    }

    public Boolean getVerified() {
        return verified;
    }

    public int getKind() {
        return kind;
    }

    public String getAddress() {
        return address;
    }

    public void setVerified(Boolean flag) {
        verified = flag;
    }
}
