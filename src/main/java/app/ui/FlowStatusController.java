package app.ui;

import com.dalnera.business.util.BusinessConversionFlowStatus;

// Holds the conversion flow's indexed steps, for a host that tracks its flow by position.
public final class FlowStatusController {
    public BusinessConversionFlowStatus status;

    public FlowStatusController(BusinessConversionFlowStatus status) {
        this.status = status;
    }
}
