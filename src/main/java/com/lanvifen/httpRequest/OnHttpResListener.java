package com.lanvifen.httpRequest;

public interface OnHttpResListener{
    /**
     * 产生失败
     * @param data  返回的data(JSON)
     * @param info  错误信息
     * @param status  状态码
     * @param what  请求代码
     */
    public void doFailure(String data, String info, int status, int what);

    /**
     * 成功返回
     * @param data  返回的data(JSON)
     * @param info  返回信息
     * @param status  状态码
     * @param what  请求代码
     */
    public void doSuccess(String data, String info, int status, int what);

    /**
     * 其他错误
     * @param what
     * @param exception
     */

    public void otherError(int what,Throwable exception);

    /**
     * 无网络
     */
    public void noInternet();
}
