package app.ui;

import com.dalnera.model.business.BusinessInfo;

// The business sign-up's state that its consent steps carry on: whether the sign-up goes through them (multi-step),
// and the business, entry point and step they came from.
public final class Config {
    private static final Config INSTANCE = new Config();

    public boolean inMultiStepFlow;
    public BusinessInfo businessInfo;
    public String entryPoint;
    public String stepName;

    public static Config get() {
        return INSTANCE;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public void setFlowActive(boolean active) {
        this.inMultiStepFlow = active;
    }
}
