package net.lorrefen.freenovel;

public final class R$xml {
   /**
    * Resource ID of the XML resource named network_security_config.
    */
   public static final int network_security_config = 2132082691;
}
