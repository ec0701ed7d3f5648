/*
 * Exposes a public constructor over KeyBase and adds nothing else.
 */
package crypto.keyparams;

public class ExtendedKeyBase extends KeyBase {

    public ExtendedKeyBase()
    {
        super();
    }

}
