/*
 * Empty type usable wherever Spongy Castle expects CipherParameters.
 */
package crypto.keyparams;

public class CryptoParams implements org.spongycastle.crypto.CipherParameters {

}
