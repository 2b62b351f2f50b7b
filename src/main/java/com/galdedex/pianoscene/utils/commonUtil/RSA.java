/*
 * Encrypts bytes with a fixed embedded RSA public key using PKCS#1 v1.5 padding. The key is
 * Base64-decoded and rebuilt from its X.509 form on every call, so no key state is kept between
 * calls.
 */
package com.galdedex.pianoscene.utils.commonUtil;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密
 */
public class RSA {

    /**公钥(X.509，Base64)*/
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA73CEteOHifzyCVFzCZwHbC+1/tlHwKKA1Lrt1kI4YWkpMNi7S4nJQPJZjT8KqWd0sLlh0FPk3+Eg3JZnrtVXuCr/trChCZ6K+vUsztwSGG9fNziW33eje/iKgFOgLpu2L7vK5YFa9upc2MH2KdDrUyC5lwkodpPy0ghkk5kRdEmiv/g37KOcUlF9nMNpjbwr+eIxT6bZukVP63fnuU7JT89qtJ0cf9qxn5+kk7HjWqGoZS9WEYMHCp6aQAMJHLAYUQj1eiklR62WqD0YSWmmknR6H1wnA0Iga443Vbq4/zj5e4ftGbdKNkU2itmtZeWyFKS6Gu3j8tK08dT927RwmQIDAQAB";

    /**
     * The input must fit one RSA block: at most the key length in bytes minus 11. Larger input
     * makes doFinal throw.
     */
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
        return cipher.doFinal(data);
    }
}
