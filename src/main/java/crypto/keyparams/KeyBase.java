package crypto.keyparams;

import keys.KeyParameter;

public class KeyBase extends KeyParameter {

    /**
     * Protected, so only subclasses construct it; it always passes false to KeyParameter.
     */
    protected KeyBase()
    {
        super(false);
    }

}
