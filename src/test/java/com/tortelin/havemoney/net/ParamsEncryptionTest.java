/*
 * Checks the request bodies built by ParamsEncryptionImp. A login body must parse back through
 * BocResponse into a UserBean that carries the same phone number, and handleParams must join
 * key=value pairs with ampersands.
 */
package com.tortelin.havemoney.net;

import static org.junit.Assert.assertEquals;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.bean.UserBean;
import com.tortelin.havemoney.utils.EncryptUtil;

import org.junit.Test;

public class ParamsEncryptionTest {

    @Test
    public void requestBodyComesBackAsTheBean() {
        String body = ParamsEncryptionImp.getInstance().login("13800000001", EncryptUtil.md5("123456"));

        // The built body is fed to the response parser, so this passes only while the builder's
        // output and the parser agree on format.
        UserBean bean = BocResponse.getInstance().getContent(body, UserBean.class);

        assertEquals("13800000001", bean.getData().getTel());
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.md5("123456"));
    }

    @Test
    public void handleParamsJoinsWithAmpersands() {
        assertEquals("userid=7&login_id=7&amt=100", ParamsEncryptionImp.getInstance().payRecharge("7", "7", "100"));
        // An empty array gives an empty string and a single pair gets no separator, so no stray
        // leading or trailing ampersand appears.
        assertEquals("", ParamsEncryptionImp.handleParams(new String[0]));
        assertEquals("userid=7", ParamsEncryptionImp.handleParams(new String[]{"userid=7"}));
    }
}
