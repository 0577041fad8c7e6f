package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

public class HttpPath {
    // 服务器地址, 唯一的设置: 系统属性 server.url, 默认本机的后台 (stubs/server)
    public static final String HOST = System.getProperty("server.url", "http://localhost:8090/");

    // 网商提现申请, 发送验证码
    public static final String MybankWithdrawWithdrawApply = HOST + "mybank/withdraw/withdrawApply";
    // 合同列表, 参数 keyword
    public static final String ContractList = HOST + "contract/list";
    // 货源详情, 参数 id
    public static final String GoodsDetail = HOST + "goods/detail";
    // 接单
    public static final String GoodsAccept = HOST + "goods/accept";
    // 司机车辆认证信息
    public static final String DriverInfo = HOST + "driver/info";
    // 提交认证
    public static final String DriverSave = HOST + "driver/save";
    // 添加司机
    public static final String DriverAdd = HOST + "driver/add";
    // 上传图片, 返回图片地址
    public static final String FileUpload = HOST + "file/upload";
    // 协议页面
    public static final String Agreement = HOST + "agreement.html";
}
