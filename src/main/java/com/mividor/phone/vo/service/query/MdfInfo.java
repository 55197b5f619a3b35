/*
 * Serializable record of an int id0, a string bm and an int devType, whose equality and hash code
 * look only at bm.
 */
package com.mividor.phone.vo.service.query;

import java.io.Serializable;

public class MdfInfo implements Serializable
{

    private int id0;

    private String bm;

    private int devType;
    
    private static final long serialVersionUID = 509298435523376455L;

    public int getId0()
    {

        return id0;
    }

    public void setId0(int id0)
    {

        this.id0 = id0;
    }

    public String getBm()
    {

        return bm;
    }

    public void setBm(String bm)
    {

        this.bm = bm;
    }

    public int getDevType()
    {

        return devType;
    }

    public void setDevType(int devType)
    {

        this.devType = devType;
    }

    @Override
    public boolean equals(Object o)
    {

        // Compares by bm alone: two instances with bm "A" are equal even when their id0 and
        // devType differ.
        return this.bm.equals(((MdfInfo) o).getBm());
    }

    @Override
    public int hashCode()
    {

        return bm == null ? 0 : bm.hashCode();
    }

}
