package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ClickRequest;

/**
 * One mechanism for performing a click.
 *
 * <p>The mechanism ladder is a sequence of these, tried in configured order.
 */
public interface ClickService {

    /**
     * The mechanism this implementation performs.
     *
     * @return the mechanism named in the configuration and in the trace
     */
    ActionMechanism mechanism();

    /**
     * Performs the click.
     *
     * <p>Throws when the mechanism cannot act, so the caller classifies the
     * failure like any other engine exception.
     *
     * @param request everything the click needs
     */
    void click(ClickRequest request);
}
