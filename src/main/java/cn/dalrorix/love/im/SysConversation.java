package cn.dalrorix.love.im;

/**
 * Entity mapped to table SYS_CONVERSATION: a system notice shown above the chats, such as a
 * cognize request or a request to join a date. action tells which; dateId is set for a date.
 */
public class SysConversation {

    public static final String ACTION_COGNIZE = "cognize";
    public static final String ACTION_JOINDATE = "joinDate";

    private Long id;
    private String action;
    private String fromUserId;
    private String fromUserName;
    private String dateId;
    private String msg;

    public SysConversation() {
    }

    public SysConversation(Long id, String action, String fromUserId, String fromUserName, String dateId, String msg) {
        this.id = id;
        this.action = action;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.dateId = dateId;
        this.msg = msg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
