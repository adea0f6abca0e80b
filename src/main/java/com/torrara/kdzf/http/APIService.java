/*
 * Declares the app's backend HTTP calls as a Retrofit interface. Each method sends a POST to a
 * path resolved against the Retrofit base URL and returns an RxJava Observable, which Retrofit's
 * RxJava adapter runs when it is subscribed. Most methods take a caller-built okhttp3 RequestBody,
 * so the request encoding is set wherever that body is created. Each response is decoded into
 * HttpResult, whose generic argument names the payload type; methods that return a raw HttpResult
 * leave the payload untyped. Paths group the calls by prefix: product, content and comments for
 * listings and posts, weibo for the social feed, member for accounts and login, and the fs
 * prefixes for goods, cart, address and orders.
 */
package com.torrara.kdzf.http;

import com.torrara.kdzf.mvp.bean.AddressBean;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.bean.ClassBean;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.GoodBean;
import com.torrara.kdzf.mvp.bean.GoodDetailBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseDynamicBean;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.HouseLoanBean;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.bean.OrderBean;
import com.torrara.kdzf.mvp.bean.OrderPayBean;
import com.torrara.kdzf.mvp.bean.SearchBean;
import com.torrara.kdzf.mvp.bean.ShopCartBean;
import com.torrara.kdzf.mvp.bean.ShopsBean;
import com.torrara.kdzf.mvp.bean.UpGoodBean;
import com.torrara.kdzf.mvp.bean.UpShopsBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Three methods, getPay, getUpShops and getUpGood, take a bean rather than a RequestBody, so
 * Retrofit serializes those objects through the converter registered on its builder. Three paths
 * are each declared twice with different result types: weibo/kdfindOne (getFriendDetail and
 * getWeiboComments), tags/findAllList (getClass with ClassBean and getHouseClar with
 * HouseCharBean) and fsgood/findByisnew (getNewGoods with GoodBean and getNewCooper with a raw
 * HttpResult). A change to the response of any of these paths affects both of its methods.
 */
public interface APIService {
    /**
     * 创建房源
     */
    @POST("product/kdPublishRoomInfo")
    Observable<HttpResult<HouseListBean.DataBean>> getAddHouse(@Body RequestBody body);

    /**
     * 房源我的列表
     */
    @POST("product/kdFindForMine")
    Observable<HttpResult<HouseListBean>> getHouseMyList(@Body RequestBody body);

    /**
     * 推荐房源列表
     */
    @POST("product/kdFindRecommend")
    Observable<HttpResult<HouseListBean>> getHouseRecommend(@Body RequestBody body);

    /**
     * 房源顾问列表
     */
    @POST("member/findforConsultant")
    Observable<HttpResult<List<HouseListBean.DataBean>>> getHouseListSearch(@Body RequestBody body);

    /**
     * 房源顾问详情
     */
    @POST("product/findhousesConsultant")
    Observable<HttpResult<List<HouseDetailBean.MemberBean>>> getAdviser(@Body RequestBody body);

    /**
     * 房源详情
     */
    @POST("product/kdFindRoomInfo")
    Observable<HttpResult<HouseDetailBean>> getHouseDetail(@Body RequestBody body);

    /**
     * 房源列表
     */
    @POST("product/kdFindAll")
    Observable<HttpResult<HouseListBean>> getHouseList(@Body RequestBody body);

    /**
     * 删除房源
     */
    @POST("product/kdDeleteProduct")
    Observable<HttpResult> getDeleteHouse(@Body RequestBody body);

    /**
     * 房源收藏列表
     */
    @POST("product/kdFindLikeAll")
    Observable<HttpResult<HouseListBean>> getCollectionList(@Body RequestBody body);

    /**
     * 房源动态
     */
    @POST("product/kdFindMoreDynamics")
    Observable<HttpResult<HouseDynamicBean>> getHouseDyn(@Body RequestBody body);

    /**
     * 房源动态发布
     */
    @POST("content/kdSaveOne")
    Observable<HttpResult> getAddHouseDyn(@Body RequestBody body);

    /**
     * 房源评论列表
     */
    @POST("comments/kdFindMoreComments")
    Observable<HttpResult<CommentBean>> getComments(@Body RequestBody body);

    /**
     * 删除房源动态
     */
    @POST("content/kdDeleteOne")
    Observable<HttpResult> getDeleteHouseDyn(@Body RequestBody body);

    /**
     * 删除图片
     */
    @POST("file/deleteOne")
    Observable<HttpResult> getDeleteImg(@Body RequestBody body);

    /**
     * 发布房源评论
     */
    @POST("comments/kdSave")
    Observable<HttpResult> getAddHouseComments(@Body RequestBody body);
    /**
     * 发布评论
     */
    @POST("comments/kdSaveOne")
    Observable<HttpResult> getAddComments(@Body RequestBody body);
    /**
     * 房源收藏点赞
     */
    @POST("like/kdSaveOne")
    Observable<HttpResult> getAddLike(@Body RequestBody body);
    /**
     * 添加房源到收藏
     */
    @POST("like/saveProduct")
    Observable<HttpResult> getCollection(@Body RequestBody body);
    /**
     * 删除房源收藏
     */
    @POST("like/deleteList")
    Observable <HttpResult> getDelateCollection(@Body RequestBody body);
    /**
     * 房源问题报错
     */
    @POST("product_detail/kdSaveReportOrCooperation")
    Observable<HttpResult> getAddNewpaper(@Body RequestBody body);
    /**
     * 房源问题报错列表
     */
    @POST("product/kdFindForReportOrCooperation")
    Observable<HttpResult<HouseListBean>> getEwapaperList(@Body RequestBody body);
    /**
     * 房源问题报错详情
     */
    @POST("product_detail/kdFindOneOfReportOrCooperation")
    Observable<HttpResult<EwapaperDetailBean>> getEwapaperDetail(@Body RequestBody body);
    /**
     * 房源接单
     */
    @POST("product/updateCooperation")
    Observable<HttpResult> getEwapaperStatus(@Body RequestBody body);

    /**
     * 房源地图搜索
     */
    @POST("product/kdFindAllForMap")
    Observable<HttpResult<MapHouseBean>> getHouseMap(@Body RequestBody body);

    /**
     * 房源状态操作
     */
    @POST("product/kdUpdateStatus")
    Observable<HttpResult> getHouseStatus(@Body RequestBody body);

    /**
     * 上传图片
     */
    @POST("file/fileupload")
    Observable<HttpResult<List<String>>> getUpImg(@Body RequestBody body);


    /**
     * 合作列表
     */
    @POST("cooperation/kdFindAll")
    Observable<HttpResult<CooperationListBean>> getCoopertionList(@Body RequestBody body);
    /**
     * 合作列表详情
     */
    @POST("cooperation/findOne")
    Observable<HttpResult<CooperationListBean.DataBean>> getCoopertionDetail(@Body RequestBody body);
    /**
     * 合作列表修改用户合作状态
     */
    @POST("cooperation/updateStatus")
    Observable<HttpResult> getCoopertionUpdate(@Body RequestBody body);
    /**
     * 搜索分类
     */
    @POST("product/kdFindAllByTypeId")
    Observable<HttpResult<List<SearchBean>>> getSearch(@Body RequestBody body);

    /**
     * 房价地图地铁/商圈搜索
     */
    @POST("product/findOneVo")
    Observable<HttpResult<HouseListBean.DataBean>> getHouseInfo(@Body RequestBody body);




    /**
     * 发布爆料
     */
    @POST("content/saveContent")
    Observable<HttpResult> getAddBroke(@Body RequestBody body);

    /**
     * 爆料列表
     */
    @POST("content/findBaoliaoAll")
    Observable<HttpResult<BrokeListBean>> getBroke(@Body RequestBody body);

    /**
     * 爆料详情
     */
    @POST("content/findContentOne")
    Observable<HttpResult<BrokeListBean.DataBean>> getBrokeDetail(@Body RequestBody body);

    /**
     * 删除爆料
     */
    @POST("content/deleteList")
    Observable<HttpResult> getDeleteBroke(@Body RequestBody body);

    /**
     * 爆料点赞
     */
    @POST("like/saveBaoliao")
    Observable<HttpResult> getAddLikeBroke(@Body RequestBody body);

    /**
     * 发布爆料评论
     */
    @POST("content/saveComments")
    Observable<HttpResult> getAddBrokeComments(@Body RequestBody body);

    /**
     * 爆料评论列表
     */
    @POST("content/kdFindCommentsAll")
    Observable<HttpResult<CommentBean>> getBrokeComments(@Body RequestBody body);



    /**
     * 保存顾问
     */
    @POST("member/saveConsultant")
    Observable<HttpResult> getAgent(@Body RequestBody body);

    /**
     * 保存经纪人
     */
    @POST("member/savebroker")
    Observable<HttpResult> getBroker(@Body RequestBody body);

    /**
     * 添加朋友圈
     */
    @POST("weibo/kdSaveOrUpdateOne")
    Observable<HttpResult> getAddFriend(@Body RequestBody body);

    /**
     * 朋友圈列表
     */
    @POST("weibo/kdfindAll")
    Observable<HttpResult<FriendBean>> getFriend(@Body RequestBody body);

    /**
     * 朋友圈详情
     */
    @POST("weibo/kdfindOne")
    Observable<HttpResult<HomeBean.DynamicVideosBean>> getFriendDetail(@Body RequestBody body);

    /**
     * 朋友圈详情
     */
    @POST("weibo/kdfindOne")
    Observable<HttpResult<HomeBean.DynamicVideosBean>> getWeiboComments(@Body RequestBody body);

    /**
     * 删除评论或点赞
     */
    @POST("weibo/deleteList")
    Observable<HttpResult> getDeleteDyn(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("member/kdLogin")
    Observable<HttpResult<UserInfoBean>> getLogin(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("member/sendMobileMessage")
    Observable<HttpResult<String>> getCode(@Body RequestBody body);

    /**
     * 短信登录注册
     */
    @POST("fsuser/userloginForRegister")
    Observable<HttpResult<UserInfoBean>> getRegister(@Body RequestBody body);

    /**
     * 首页
     */
    @POST("home/kdhomeInfo")
    Observable<HttpResult<HomeBean>> getHome(@Body RequestBody body);

    /**
     * 商城商品列表
     */
    @POST("fsgood/findAll")
    Observable<HttpResult<GoodBean>> getGoods(@Body RequestBody body);

    /**
     * 购物车
     */
    @POST("fsshopping/findAll")
    Observable<HttpResult<ShopCartBean>> getCarList(@Body RequestBody body);

    /**
     * 地址列表
     */
    @POST("fsaddress/findAll")
    Observable<HttpResult<List<AddressBean>>> getAddress(@Body RequestBody body);

    /**
     * 店铺详情
     */
    @POST("frs_fsgoodshops/findOne")
    Observable<HttpResult<ShopsBean>> getShops(@Body RequestBody body);

    /**
     * 订单列表
     */
    @POST("fsorder/findAll")
    Observable<HttpResult<OrderBean>> getOrder(@Body RequestBody body);

    /**
     * 单个订单
     */
    @POST("fsorder/findOne")
    Observable<HttpResult<OrderBean.FsorderVoListBean>> getOrderDetail(@Body RequestBody body);

    /**
     * 修改订单状态
     */
    @POST("fsorder/updateStatus")
    Observable<HttpResult> getOrderStatus(@Body RequestBody body);

    /**
     * 提交订单
     */
    @POST("fsorder/saveOne")
    Observable<HttpResult>getPay(@Body OrderPayBean body);

    /**
     * 单个支付
     */
    @POST("fsorder/saveOrderOne")
    Observable<HttpResult>getOnePay(@Body RequestBody body);

    /**
     * 反馈
     */
    @POST("suggestion/saveOne")
    Observable<HttpResult>getReport(@Body RequestBody body);

    /**
     * 支付
     */
    @POST("paylog/savePay")
    Observable<HttpResult<String>>getAliPay(@Body RequestBody body);

    /**
     * 退款
     */
    @POST("paylog/saveOne")
    Observable<HttpResult>getReund(@Body RequestBody body);

    /**
     * 账单
     */
    @POST("paylog/findAll")
    Observable<HttpResult<BillBean>>getBillList(@Body RequestBody body);

    /**
     * 获取动态类别
     */
    @POST("tags/findAllList")
    Observable<HttpResult<List<ClassBean>>>getClass(@Body RequestBody body);

    /**
     * 个人资料
     */
    @POST("member/kdfindOne")
    Observable<HttpResult<UserInfoBean.UserBean>>getUserInfo(@Body RequestBody body);

    /**
     * 个人资料修改
     */
    @POST("member/updateMemberOne")
    Observable<HttpResult>getUpdateInfo(@Body RequestBody body);

    /**
     * 绑定修改手机
     */
    @POST("member/updateUserPhone")
    Observable<HttpResult>getUpdatePhone(@Body RequestBody body);

    /**
     * 添加QQ微信
     */
    @POST("member/updateUserQQWX")
    Observable<HttpResult>getUpdateQqWechat(@Body RequestBody body);

    /**
     * QQ微信登录
     */
    @POST("member/QQWXLogin")
    Observable<HttpResult<UserInfoBean>>getQWeChatLogin(@Body RequestBody body);

    /**
     * pc确认登录
     */
    @POST("member/appConfirmPcLogin")
    Observable<HttpResult>getPcLogin(@Body RequestBody body);

    /**
     * 添加地址
     */
    @POST("fsaddress/saveOne")
    Observable<HttpResult>getAddAddress(@Body RequestBody body);

    /**
     * 商城商品详情
     */
    @POST("fsgood/findOne")
    Observable<HttpResult<GoodDetailBean>>getGoodDetail(@Body RequestBody body);

    /**
     * 加入购物车
     */
    @POST("fsshopping/saveOne")
    Observable<HttpResult>getAddCar(@Body RequestBody body);

    /**
     * 购物车中修改购物次数
     */
    @POST("fsshopping/updateOne")
    Observable<HttpResult>getAddReCar(@Body RequestBody body);

    /**
     * 删除地址
     */
    @POST("fsaddress/deleteOne")
    Observable<HttpResult>getDeleteAddress(@Body RequestBody body);

    /**
     * 购物车中删除商品
     */
    @POST("fsshopping/deleteOne")
    Observable<HttpResult>getDeleteCar(@Body RequestBody body);

    /**
     * 最新商品
     */
    @POST("fsgood/findByisnew")
    Observable<HttpResult<GoodBean>>getNewGoods(@Body RequestBody body);

    /**
     * 最新合作者
     */
    @POST("fsgood/findByisnew")
    Observable<HttpResult>getNewCooper(@Body RequestBody body);

    /**
     * 添加合作
     */
    @POST("cooperation/saveOne")
    Observable<HttpResult<String>>getAddCooper(@Body RequestBody body);

    /**
     * 上传商铺
     */
    @POST("frs_fsgoodshops/updateFsgoodshops")
    Observable<HttpResult>getUpShops(@Body UpShopsBean body);

    /**
     * 上传商品
     */
    @POST("fsgood/updateOne")
    Observable<HttpResult>getUpGood(@Body UpGoodBean body);

    /**
     * 消息列表
     */
    @POST("message/kdfindAll")
    Observable<HttpResult<NewsBean>>getNews(@Body RequestBody body);



    /**
     * 贷款计算
     */
    @POST("averageCapital/findAverageCapital")
    Observable<HttpResult<HouseLoanBean>>getHouseLoan(@Body RequestBody body);

    /**
     * 列表筛选
     */
    @POST("tags/findAllList")
    Observable<HttpResult<List<HouseCharBean>>>getHouseClar(@Body RequestBody body);

    /**
     * 百科
     */
    @POST("content/findAll")
    Observable<HttpResult<HouseEncyBean>>getHouseEncy(@Body RequestBody body);

    /**
     * 头条
     */
    @POST("content/findLimitContent")
    Observable<HttpResult<List<HouseEncyBean.DataBean>>>getHeadLine(@Body RequestBody body);
}
