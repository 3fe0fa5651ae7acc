package ttv.zroad.app;

import android.Manifest;

public class Constant {
    /**
     * App ID 설정
     * CMS에서 생성한 App ID를 설정
     * MUST
     */
    final static int appID = 172;

    /**
     * json 접속 주소
     * CMS에서 생성한 App ID 기반의 앱 설정 주소
     * MUST
     */
    final static String initJsonUrl = "http://cms.service.example/api/app?app_id=" + appID;

    /**
     * 서비스 시작시 기기 정보 전송 주소
     * MUST
     */
    final static String infoPath = "http://cms.service.example/api/app_proc/app_start2";

    /**
     * 메인 페이지 Live URL(웹) 주소
     * MUST
     */
    final static String liveContentPath = "http://cms.service.example/front/view/live_view?app_id=" + appID + "&men_id=";

    /**
     * 메인 페이지 Vod(웹) URL(웹) 주소
     * MUST
     */
    final static String vodContentListPath = "http://cms.service.example/api/app_proc/medialist2";

    /**
     * 전체 편성표 리스트 불러오기
     */
    final static String scheduleLiveContentPath = "http://cms.service.example/api/app_proc/get_schedule_content2";

    /**
     * 에디터 허브 이용 절차 Vod 리스트
     */
    final static String vodHorizontalVerticalContentListPath = "http://cms.service.example/api/app_proc/mediaList3";

    /**
     * 메인 페이지 Vod(웹) URL(웹) 주소, Instance 방식
     * MUST
     */
    final static String vodContentWebListPath = "http://cms.service.example/front/view/vod_view?app_id=" + appID + "&men_id=";

    /**
     * 예약 라이브 주소
     */
    final static String scheduleLivePath = "http://cms.service.example/api/app_proc/get_live_channel2";

    /**
     * 라이브, VOD 조회수 저장하기
     * MUST
     */
    final static String playHitPath = "http://cms.service.example/api/app_proc/hits_proc";

    /**
     * 페이지 Instance 방식 사이트 주소 설정
     * MUST
     */
    final static String webPagePath = "http://cms.service.example/front/view?app_id=" + appID + "&men_id=";


    /**
     * 게시판 Instance 방식 사이트 주소 설정
     * MUST
     */
    final static String webBoardPagePath = "http://cms.service.example/board/app/";

    final static String nickNamePath = "http://cms.service.example/api/app_proc/app_start";
    final static String nicknameIdPasswordPath = "http://cms.service.example/api/app_proc/app_start";

    /**
     * 사용자 회원 정보수정 페이지 주소 설정
     * MUST
     */
    final static String userInfoUpdatePath = "http://cms.service.example/members/modify2/?app_id=" + appID + "&mem_id=";

    /**
     * 사용자 회원가입 페이지 주소 설정
     * MUST
     */
    final static String userInfoJoinPath = "http://cms.service.example/members/join/?app_id=" + appID + "&mem_id=";

    /**
     * 회원로그인 주소
     */
    final static String loginPath = "https://cms.service.example/api/app_proc/app_login";

    /**
     * 전방위 결제 페이지 주소
     */
    final static String paymentInfoPath = "http://portal.partner.example/login/builder_payment_app";

    /**
     * 기기 정보 입력 페이지 주소
     * MUST
     */
    final static String registerDeviceInfoPath = "http://portal.partner.example/login/builder_app";

    /**
     * 기기 정보 삭제 API(JSON) 주소
     * MUST
     */
    final static String registerDevicePath = "http://api.service.example/api/app_proc/device_delete_act";

    /**
     * GCM Token 회원 갱신
     */
    final static String fcmPath = "http://cms.service.example/api/app_proc/alarm";

    /**
     * FCM(푸쉬) 유무 갱신
     */
    final static String infoFcmYnPath = "http://cms.service.example/api/app_proc/app_alarm";

    /**
     * 결제 버전, 기기등록번호 검사 API(JSON) 주소
     * MUST
     */
    final static String paymentAuthPath = "http://api.service.example/api/app_proc/get_payment_check_new";

    /**
     * 결제 버전 주소 설정
     * MUST
     */
    final static String userPaymentDeviceAuthPath = "http://api.service.example/api/app_proc/get_payment_device_check_new";

    /**
     * 마이페이지 상단 Tab 색상
     * as : "#FF3333"
     */
    final static String myPageTabIndicatorColor = "#FF3333";

    /**
     * 마이페이지 Tab 텍스트 Color
     */
    final static String myPageTabTextColor = "#000000";

    /**
     * 마이페이지 선택된 Tab 텍스트 Color
     */
    final static String myPageSelectedTabTextColor = "#FF3333";

    /**
     * 마이페이지 구독 리스트
     */
    final static String subscribeListPath = "http://cms.service.example/api/app_proc/subscribe_proc2";

    /**
     * 마이페이지 전체 구독 리스트 조회
     */
    final static String subscribeListAllPath = "http://cms.service.example/api/app_proc/full_subscribe";

    /**
     * 아이디 비밀번호 찾기
     */
    final static String findIdPasswordPath = "http://cms.service.example/members/findpasswd2/?app_id=" + appID + "&mem_id=";

    /**
     * 리스트 아이템 읽어오는 단위 갯수 (구독하기, 보관함)
     */
    final static int subscribeItemCount = 30;

    /**
     * 채팅 조회 Path
     */
    final static String replyPath = "http://cms.service.example/api/app_proc/app_comment";

    /**
     * Google API Key(GCM 푸시)
     */
    final static String googleApiKey = "YOUR_FCM_SERVER_KEY";

    /**
     * 실시간 예약 방송 호출
     */
    final static String liveVodPath = "http://cms.service.example/api/app_proc/get_live_url2";

    /**
     * 리스트 아이템 읽어오는 단위 갯수(채팅)
     */
    final static int replyItemCount = 30;

    /**
     * 구독하기, 좋아요
     */
    final static String favoritePath = "http://cms.service.example/api/app_proc/goods_proc2";

    /**
     * 배너 Hit 주소
     */
    final static String loadBannerHitPath = "http://cms.service.example/api/app_proc/img_ban_count";

    /**
     * S3에 저장된 이미지 주소
     */
    final static String downloadImagePath = "https://s3.ap-northeast-2.amazonaws.com/poc-4-mediaconvert-seoul2/images/" + appID;

    /**
     * S3에 저장된 메뉴 이미지 주소
     */
    final static String downloadMenuImagePath = downloadImagePath;

    /**
     * S3에 저장된 프로그램 이미지 주소
     */
    final static String downloadProgramImagePath = downloadImagePath;

    /**
     * S3에 저장된 카테고리 이미지 주소
     */
    final static String downloadCategoryImagePath = downloadImagePath;

    /**
     * S3에 저장된 컨텐츠 이미지 주소
     */
    final static String downloadContentImagePath = downloadImagePath;

    /**
     * 앱내장 이미지 주소
     */
    final static String defaultImagePath = "http://cms.service.example/uploads/member/";

    /**
     * 공유하기
     * Custom Short URL
     */
    final static String shareUrl = "http://share.portal.partner.example";

    /**
     * AOD(다시보기) 리스트 벨 때 Notification 타이틀
     */
    final static String aodNotificationContentTitle = "Live Service \u0e2d\u0e2d\u0e01\u0e2d\u0e32\u0e01\u0e32\u0e28\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e42\u0e17\u0e23\u0e17\u0e31\u0e28\u0e19\u0e4c\u0e20\u0e32\u0e29\u0e32\u0e1a\u0e49\u0e32\u0e19\u0e40\u0e01\u0e34\u0e14\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e0a\u0e32\u0e27\u0e44\u0e17\u0e22";

    /**
     * AOD(다시보기) 리스트 호출 주소
     */
    final static String aodContentListPath = "http://cms.service.example/api/app_proc/medialist4";

    /**
     * 권한 array
     */
    static String[] permissionArrayList = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * 권한명 array
     */
    static String[] permissionNameArrayList = {"\u0e2d\u0e48\u0e32\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e19\u0e2d\u0e01", "\u0e40\u0e02\u0e35\u0e22\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e19\u0e2d\u0e01", "\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e01\u0e25\u0e49\u0e2d\u0e07"};

    /**
     * PHONE_STATE 권한 array
     */
    static String[] permissionPhoneStateArrayList = {Manifest.permission.READ_PHONE_STATE};

    /**
     * PHONE_STATE 권한명 array
     */
    static String[] permissionNamePhoneStateArrayList = {"\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e40\u0e04\u0e25\u0e37\u0e48\u0e2d\u0e19\u0e17\u0e35\u0e48"};
}
