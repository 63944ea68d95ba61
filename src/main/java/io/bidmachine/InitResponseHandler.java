/*
 * Handles an InitResult in one of two ways chosen by type. Type 0 passes the current session id,
 * the init response and the result's extra value to the SdkContext held in the ServiceHolder's
 * target. Any other type registers each ad network listed in the response, using that SdkContext's
 * context. The target must be an SdkContext, or the cast throws.
 */
package io.bidmachine;

import android.content.Context;

import handlers.ServiceHolder;

import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;

import java.util.Iterator;
import java.util.List;

public final class InitResponseHandler implements Executable {

    public final int type;
    public final ServiceHolder owner;

    public InitResponseHandler(ServiceHolder serviceHolder, int i) {
        this.type = i;
        this.owner = serviceHolder;
    }

    @Override
    public final void execute(Object obj) {
        switch (this.type) {
            case 0:
                InitResult initResult = (InitResult) obj;
                ServiceHolder serviceHolder = this.owner;
                // getClass() throws NullPointerException here when the holder is null.
                serviceHolder.getClass();
                String sessionId = SessionManager.get().getSessionId();
                InitResponse initResponse = initResult.response;
                ((SdkContext) serviceHolder.target)
                        .onInitResponse(
                                sessionId,
                                initResponse,
                                initResult.extra);
                return;
            default:
                InitResult initResult2 = (InitResult) obj;
                Context context = ((SdkContext) this.owner.target).context;
                // Without a context, nothing is registered, and a null network list is skipped the
                // same way; both cases return without error.
                if (context != null) {
                    List adNetworksList = initResult2.response.getAdNetworksList();
                    if (adNetworksList != null) {
                        Iterator it = adNetworksList.iterator();
                        while (it.hasNext()) {
                            // Networks are registered one by one, in the order the response lists
                            // them.
                            NetworkRegistry.registerInitNetwork(context, (AdNetwork) it.next());
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
