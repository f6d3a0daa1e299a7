/*
 * Serializable holder for one purchasable item, whose string fields are fixed at construction. The
 * order number is the only field that can change later, through setOrder. The no-argument
 * constructor sets every field to an empty string except order, which stays null until setOrder is
 * called. toString returns the subject, so string conversion shows only the item's subject.
 */
package com.ixnevio.sdk.entity;

import java.io.Serializable;

public class Product implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized objects readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String subject;
    private String body;
    private String price;
    private String gameid;
    private String serverid;
    private String rate;
    private String order;
    private String extar;

    public Product()
    {
        this.id = "";
        this.subject = "";
        this.body = "";
        this.price = "";
        this.gameid = "";
        this.serverid = "";
        this.rate = "";
        this.extar = "";
    }

    /**
     * The parameter order differs from the field order: rate and extar come before gameid and
     * serverid, so callers must pass them in that order.
     */
    public Product(String id, String subject, String body, String price,
            String rate, String extar, String gameid, String serverid)
    {
        this.id = id;
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.gameid = gameid;
        this.serverid = serverid;
        this.rate = rate;
        this.extar = extar;
    }

    public void setOrder(String order)
    {
        this.order = order;
    }

    public String getOrder()
    {
        return this.order;
    }

    public String getSubject()
    {
        return this.subject;
    }

    public String getBody()
    {
        return this.body;
    }

    public String getPrice()
    {
        return this.price;
    }

    public String getGameid()
    {
        return this.gameid;
    }

    public String getServerid()
    {
        return this.serverid;
    }

    public String getRate()
    {
        return this.rate;
    }

    public String getId()
    {
        return this.id;
    }

    public String getExtar()
    {
        return this.extar;
    }

    @Override
    public String toString()
    {
        return this.subject;
    }
}
