package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/**
 * The result of an Alipay authorisation.
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean result);

    void onCancel();

    void onError(String errorInfo);
}
