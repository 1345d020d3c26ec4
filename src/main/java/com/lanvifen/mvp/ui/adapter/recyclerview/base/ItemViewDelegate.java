package com.lanvifen.mvp.ui.adapter.recyclerview.base;

/**
 * 这个接口和ViewHolder开放给开发者
 * 根据这个接口的实现类进行布局绘制
 * @param <T> Bean类
 */
public interface ItemViewDelegate<T>
{
    /**
     * 返回一个判断是否要绘制这个Holer的布尔值
     */
    public abstract boolean isForViewType(T item, int position);

    /**
     * 该方法代表该类的布局的绘制样式获取视图的LayoutId
     */
    public abstract int getItemViewLayoutId();

    /**
     * 该方法代表该类的布局的绘制样式
     * @param t 是当前条目的Bean类
     */
    public abstract void convert(ViewHolder holder, T t, int position);

}
