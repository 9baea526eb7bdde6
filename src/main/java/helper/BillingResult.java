package helper;

/** The outcome of a billing operation: a response code (0 is success) and a message. */
public class BillingResult {
    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /** e.g. "7:Item Already Owned (Unable to buy item)" */
    @Override
    public String toString() {
        return InAppBillingHelper.getResponseDesc(response) + " (" + message + ")";
    }
}
