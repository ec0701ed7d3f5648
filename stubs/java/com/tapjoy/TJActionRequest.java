// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy.TJActionRequest): a purchase/reward request (type only here).
package com.tapjoy;

public interface TJActionRequest {
}
