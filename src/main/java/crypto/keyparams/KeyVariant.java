/*
 * Like ExtendedKeyBase, this exposes a public constructor over KeyBase and adds nothing.
 */
package crypto.keyparams;

public class KeyVariant extends KeyBase {

    public KeyVariant()
    {
        super();
    }

}
