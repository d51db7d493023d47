/*
 * Holds the fixed endpoint URLs the HTTP layer posts to. BASE_URL serves report lookups, and
 * BASE_INFO_URL serves general content such as banners, institutions, news, questions and push
 * messages. Each endpoint is its base plus a .do path. Most end in "?" so a query string can be
 * appended directly, while GET_BANNER_LIST, GET_LIST_MEDICALINS and UUID_CREATE do not. IMG_URL is
 * the report host without the path, for building image addresses.
 */
package com.selvolio.app.http;

public class Constants {
    public static final String BASE_URL = "http://report.service.example:8010/App-backend/";
    public static final String IMG_URL = "http://report.service.example:8010";

    /**
     * 检测版本更新
     */
    public static final String CHECK_UPDATE = "http://interface.service.example:8020/app-backendInterface/checkNewVersion.do?";

    /**
     * CHECK_UPDATE above is written out in full rather than built from this base.
     */
    public static final String BASE_INFO_URL = "http://interface.service.example:8020/app-backendInterface/";

    public static final String GET_BANNER_LIST = BASE_INFO_URL + "getBannerList.do";
    public static final String GET_LIST_MEDICALINS = BASE_INFO_URL + "listMedicalIns.do";
    public static final String GET_MEDICALINS_DETAIL = BASE_INFO_URL + "getMedicalInsDetails.do?";

    public static final String UUID_CREATE = BASE_INFO_URL + "generateUuid.do";
    /**
     * 获取我的报告
     */
    public static final String GET_REPORT_LIST = BASE_URL + "getTestReportList.do?";
    /**
     * 报告详情
     */
    public static final String GET_REPORT_DETAIL = BASE_URL + "getTestReportDetails.do?";
    /**
     * 获取阳性项目
     */
    public static final String GET_POSITIVE_ITEMS = BASE_URL + "getPositiveItems.do?";
    /**
     * 获取最新消息列表
     */
    public static final String Get_NEWS_LIST = BASE_INFO_URL + "getNewsList.do?";
    /**
     * 获取资讯详情
     */
    public static final String GET_INFO_DETAIL = BASE_INFO_URL + "getNewsDetails.do?";

    /**
     * 获取回答列表
     */
    public static final String GET_ANSWERS_LIST = BASE_INFO_URL + "getQuestionList.do?";


    /**
     * 添加提问
     */
    public static final String ADD_QUESTION_INFO = BASE_INFO_URL + "newQuestion.do?";

    /**
     * 获取回答详情
     */
    public static final String GET_ANSWERS_DETAIL = BASE_INFO_URL + "getQuestionDetails.do?";

    /**
     * 获取推送信息列表
     */
    public static final String GET_PUSH_NEWS = BASE_INFO_URL + "getPushNews.do?";
}
