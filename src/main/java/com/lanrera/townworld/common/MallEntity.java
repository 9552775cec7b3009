package com.lanrera.townworld.common;

/**
 * 商店
 * 
 */

public class MallEntity {

    /**
     * 属性ID(每个属性都应设置ID，避免数组下标顺序错乱后引起逻辑混乱)
     */
    private String  id;

    /**
     * 分类ID
     */
    private String  cateId;

    /**
     * 名称
     */
    private String  name;

    /**
     * 图标
     */
    private int     icon;

    /**
     * 地图资源
     */
    private int     resMapId;

    /**
     * 购买需要的点数
     */
    private long    buyPoint;

    /**
     * 购买需要的门票
     */
    private long    buyTicket;

    /**
     * 文章
     */
    private String  comment;

    /**
     * 开放文章
     */
    private String  openComnet;

    /**
     * true ：已购买
     */
    private boolean bought;

    /**
     * true ：开放中，可以移动
     */
    private boolean open;

    /**
     * 获取id
     * 
     * @return id
     */
    public String getId() {
        // The id is also the key under which MallManager reads the stored bought and open flags,
        // so changing it separates an entry from its saved state.
        return id;
    }

    /**
     * 设置id
     * 
     * @param id
     *            id
     */
    public void setId(String id) {
        // Must not be null, because MallManager matches entries with entity.getId().equals(id).
        this.id = id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The default entries built by MallManager hold -1 here, where every other entry holds a map
     * drawable id.
     */
    public int getResMapId() {
        return resMapId;
    }

    public void setResMapId(int resMapId) {
        this.resMapId = resMapId;
    }

    /**
     * 获取name
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name
     * 
     * @param name
     *            name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取buyPoint
     * 
     * @return buyPoint
     */
    public long getBuyPoint() {
        return buyPoint;
    }

    /**
     * 设置buyPoint
     * 
     * @param buyPoint
     *            buyPoint
     */
    public void setBuyPoint(long buyPoint) {
        // MallManager fills this by parsing an int from a string resource, so values stay within
        // int range even though the field is long.
        this.buyPoint = buyPoint;
    }

    /**
     * 获取buyTicket
     * 
     * @return buyTicket
     */
    public long getBuyTicket() {
        return buyTicket;
    }

    /**
     * 设置buyTicket
     * 
     * @param buyTicket
     *            buyTicket
     */
    public void setBuyTicket(long buyTicket) {
        this.buyTicket = buyTicket;
    }

    /**
     * 获取comment
     * 
     * @return comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * 设置comment
     * 
     * @param comment
     *            comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 获取openComnet
     * 
     * @return openComnet
     */
    public String getOpenComnet() {
        return openComnet;
    }

    /**
     * 设置openComnet
     * 
     * @param openComnet
     *            openComnet
     */
    public void setOpenComnet(String openComnet) {
        this.openComnet = openComnet;
    }

    /**
     * 获取bought
     * 
     * @return bought
     */
    public boolean isBought() {
        return bought;
    }

    /**
     * 设置bought
     * 
     * @param bought
     *            bought
     */
    public void setBought(boolean bought) {
        // Setting false lasts only until the next refresh, which turns it back to true if the
        // stored preference is true.
        this.bought = bought;
    }

    /**
     * 获取open
     * 
     * @return open
     */
    public boolean isOpen() {
        return open;
    }

    /**
     * 设置open
     * 
     * @param open
     *            open
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

}
