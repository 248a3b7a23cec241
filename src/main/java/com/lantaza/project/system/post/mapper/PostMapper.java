package com.lantaza.project.system.post.mapper;

import com.lantaza.project.system.post.domain.Post;

import java.util.List;

/**
 * Data access for posts. The uniqueness checks return the stored Post with that name or code
 * rather than a flag. IPostService's versions take a whole Post and return a String instead.
 */
public interface PostMapper
{
    /**
     * 查询所有岗位
     * 
     * @param post 岗位信息
     * @return 岗位列表
     */
    public List<Post> selectPostList(Post post);

    /**
     * 查询所有岗位
     * 
     * @return 岗位Post列表
     */
    public List<Post> selectPostAll();

    /**
     * 根据用户ID查询岗位
     * 
     * @param userId 用户ID
     * @return 岗位Post列表
     */
    public List<Post> selectPostsByUserId(Long userId);


    /**
     * 通过岗位ID查询岗位信息
     * 
     * @param postId 岗位ID
     * @return 岗位Post对象
     */
    public Post selectPostById(Long postId);

    /**
     * 批量删除岗位信息
     * 
     * @param postIds 需要删除的岗位ID
     * @return 结果
     */
    public int deletePostByIds(Long[] postIds);

    /**
     * 修改岗位信息
     * 
     * @param post 岗位信息
     * @return 结果
     */
    public int updatePost(Post post);

    /**
     * 新增岗位信息
     * 
     * @param post 岗位信息
     * @return 结果
     */
    public int insertPost(Post post);

    /**
     * 校验岗位名称
     * 
     * @param postName 岗位名称
     * @return 结果
     */
    public Post checkPostNameUnique(String postName);

    /**
     * 校验岗位编码
     * 
     * @param postCode 岗位编码
     * @return 结果
     */
    public Post checkPostCodeUnique(String postCode);

}
