/*
 * Asymmetric key parameter whose constructor passes false, so every instance reports itself as not
 * private.
 */
package crypto.keyparams;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

public class KeyBase extends AsymmetricKeyParameter {

    protected KeyBase()
    {
        super(false);
    }

}
