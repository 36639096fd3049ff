package com.torledor.common_resources.api;

import com.library.android.bean.HttpResult;
import com.torledor.common_resources.dto.PrivateRedPackDetailDto;
import com.torledor.common_resources.dto.ReceiveRedPackDto;
import com.torledor.common_resources.dto.RechargeDto;
import com.torledor.common_resources.dto.RechargeRecordDetailDto;
import com.torledor.common_resources.dto.RechargeRecordsDto;
import com.torledor.common_resources.dto.RedPackCoverDto;
import com.torledor.common_resources.dto.RedPackDetailDto;
import com.torledor.common_resources.dto.RedPackRecordDetailDto;
import com.torledor.common_resources.dto.RedPackRecordsDto;
import com.torledor.common_resources.dto.RedPacketQueryDto;
import com.torledor.common_resources.dto.SendGroupRedPackDto;
import com.torledor.common_resources.dto.SendPrivateRedPackDto;
import com.torledor.common_resources.dto.TransferDto;
import com.torledor.common_resources.dto.TransferPageDto;
import com.torledor.common_resources.dto.TransferQueryOrderDto;
import com.torledor.common_resources.dto.TransferRecordsDetailDto;
import com.torledor.common_resources.dto.TransferRecordsDto;
import com.torledor.common_resources.dto.WalletRechargeQueryDto;
import com.torledor.common_resources.dto.WalletTokenDto;
import com.torledor.common_resources.dto.WalletWithholdingQueryDto;
import com.torledor.common_resources.dto.WithdrawalDto;
import com.torledor.common_resources.dto.WithdrawalRecordsDetailDto;
import com.torledor.common_resources.dto.WithdrawalRecordsDto;
import com.torledor.common_resources.dto.WithdrawalSettingsDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 钱包模块
 */
public interface WalletApi {

    /**
     * 获取提现配置
     */
    @POST("api/appUser/withdrawalSettings")
    Observable<HttpResult<WithdrawalSettingsDto>> withdrawalSettings();

    /**
     * 用户提现
     */
    @FormUrlEncoded
    @POST("api/appUser/withdrawal")
    Observable<HttpResult<WithdrawalDto>> withdrawal(@Field("amount") String amount);

    /**
     *查询提现记录
     */
    @FormUrlEncoded
    @POST("api/appUser/withdrawalRecords")
    Observable<HttpResult<List<WithdrawalRecordsDto>>>  withdrawalRecords(@Field("date") String date,@Field("pageSize") Integer pageSize,@Field("pageNumber") Integer pageNumber);

    /**
     *查询提现详情
     */
    @FormUrlEncoded
    @POST("api/appUser/withdrawalRecordsDetail")
    Observable<HttpResult<WithdrawalRecordsDetailDto>>  withdrawalRecordsDetail(@Field("recordId") String recordId);

    /**
     *转账
     */
    @FormUrlEncoded
    @POST("api/appUser/transfer")
    Observable<HttpResult<TransferDto>>  transfer(@Field("toUserId") String toUserId, @Field("amount") String amount, @Field("remark") String remark);

    /**
     *转账页面
     */
    @FormUrlEncoded
    @POST("api/appUser/transferPage")
    Observable<HttpResult<TransferPageDto>>  transferPage(@Field("transferRecordId") String transferRecordId);

    /**
     *转账收款
     */
    @FormUrlEncoded
    @POST("api/appUser/transferReceive")
    Observable<HttpResult<String>>  transferReceive(@Field("transferRecordId") String transferRecordId);

    /**
     *查询转账记录
     */
    @FormUrlEncoded
    @POST("api/appUser/transferRecords")
    Observable<HttpResult<List<TransferRecordsDto>>>  transferRecords(@Field("date") String date,@Field("pageSize") Integer pageSize,@Field("pageNumber") Integer pageNumber);

    /**
     *查询转账详情
     */
    @FormUrlEncoded
    @POST("api/appUser/transferRecordsDetail")
    Observable<HttpResult<TransferRecordsDetailDto>>  transferRecordsDetail(@Field("transferRecordId") String transferRecordId,@Field("name") String name);

    /**
     *钱包充值
     */
    @FormUrlEncoded
    @POST("api/appUser/reCharge")
    Observable<HttpResult<RechargeDto>>  reCharge(@Field("amount") String amount);

    /**
     *查询充值记录
     */
    @FormUrlEncoded
    @POST("api/appUser/rechargeRecords")
    Observable<HttpResult<List<RechargeRecordsDto>>>  rechargeRecords(@Field("date") String date,@Field("pageSize") Integer pageSize,@Field("pageNumber") Integer pageNumber);

    /**
     *查询充值记录详情
     */
    @FormUrlEncoded
    @POST("api/appUser/rechargeRecordDetail")
    Observable<HttpResult<RechargeRecordDetailDto>>  rechargeRecordDetail(@Field("recordId") String recordId);

    /**
     *发送单聊红包
     */
    @FormUrlEncoded
    @POST("api/appUser/sendPrivateRedPack")
    Observable<HttpResult<SendPrivateRedPackDto>>  sendPrivateRedPack(@Field("toUserId") String toUserId,@Field("amount") String amount,@Field("remark") String remark);

    /**
     *发送群聊红包
     */
    @FormUrlEncoded
    @POST("api/appUser/sendGroupRedPack")
    Observable<HttpResult<SendGroupRedPackDto>>  sendGroupRedPack(@Field("groupId") String groupId, @Field("amount") String amount,@Field("count") String count,@Field("remark") String remark);

    /**
     *领取群聊红包
     */
    @FormUrlEncoded
    @POST("api/appUser/rushRedPack")
    Observable<HttpResult<ReceiveRedPackDto>>  rushRedPack(@Field("redPackageId") String redPackageId);

    /**
     *领取单聊红包
     */
    @FormUrlEncoded
    @POST("api/appUser/privateReceiveRedPack")
    Observable<HttpResult<ReceiveRedPackDto>>  privateReceiveRedPack(@Field("redPackageId") String redPackageId);

    /**
     *单聊红包详情
     */
    @FormUrlEncoded
    @POST("api/appUser/privateRedPackDetail")
    Observable<HttpResult<PrivateRedPackDetailDto>>  privateRedPackDetail(@Field("redPackageId") String redPackageId);

    /**
     *群聊红包详情
     */
    @FormUrlEncoded
    @POST("api/appUser/redPackDetail")
    Observable<HttpResult<RedPackDetailDto>>  redPackDetail(@Field("redPackageId") String redPackageId);

    /**
     *查询收发红包记录
     */
    @FormUrlEncoded
    @POST("api/appUser/redPackRecords")
    Observable<HttpResult<List<RedPackRecordsDto>>>  redPackRecords(@Field("date") String date,@Field("pageSize") Integer pageSize,@Field("pageNumber") Integer pageNumber);

    /**
     *查询收发红包详情
     */
    @FormUrlEncoded
    @POST("api/appUser/redPackRecordDetail")
    Observable<HttpResult<RedPackRecordDetailDto>>  redPackRecordDetail(@Field("recordId") String recordId, @Field("name") String name);

    /**
     * 红包封面
     */
    @FormUrlEncoded
    @POST("api/appUser/redPackCover")
    Observable<HttpResult<RedPackCoverDto>> redPackCover(@Field("redPackageId") String redPackageId);

    /**
     *查询钱包充值订单结果
     */
    @FormUrlEncoded
    @POST("api/appUser/walletRechargeQuery")
    Observable<HttpResult<WalletRechargeQueryDto>>  walletRechargeQuery(@Field("requestId") String requestId);

    /**
     *查询钱包代扣订单结果
     */
    @FormUrlEncoded
    @POST("api/appUser/walletWithholdingQuery")
    Observable<HttpResult<WalletWithholdingQueryDto>>  walletWithholdingQuery(@Field("requestId") String requestId);

    /**
     *超时返还
     */
    @FormUrlEncoded
    @POST("api/appUser/timeOutReturn")
    Observable<HttpResult<String>>  timeOutReturn(@Field("recordId") String recordId);

    /**
     *红包订单查询
     */
    @FormUrlEncoded
    @POST("api/appUser/redPacketQuery")
    Observable<HttpResult<RedPacketQueryDto>>  redPacketQuery(@Field("requestId") String requestId);

    /**
     *转账状况查询
     */
    @FormUrlEncoded
    @POST("api/appUser/transferQueryOrder")
    Observable<HttpResult<TransferQueryOrderDto>>  transferQueryOrder(@Field("requestId") String requestId);

    /**
     *创建客户端Token
     */
    @FormUrlEncoded
    @POST("api/appUser/createClientToken")
    Observable<HttpResult<WalletTokenDto>>  createClientToken(@Field("businessType") String businessType);
}
