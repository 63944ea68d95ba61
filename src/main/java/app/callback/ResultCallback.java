/*
 * Callback contract delivering either a successful result object or an AdError2.
 */
package app.callback;

import ad.model.AdError2;

public interface ResultCallback {

    void onSuccess(Object result);

    void onError(AdError2 error);
}
